/*
 * Builds the app's Material alert dialogs from string resources. Each create method stores the
 * dialog it builds in a field, and the matching getter returns the most recent one, or null before
 * the first create. The link and notice dialogs make the links in their message text clickable
 * once the dialog is shown. The link dialog's positive button opens the URL in R.string.url.
 */
package com.velvedex.xposed.pmods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogFactory {
    private AlertDialog noticeDialog;
    private AlertDialog errorDialog;
    private AlertDialog keyDialog;
    private final Context context;
    private AlertDialog linkDialog;
    private AlertDialog tipDialog;
    private AlertDialog infoDialog;
    private AlertDialog confirmDialog;

    /**
     * Opens R.string.url with ACTION_VIEW; the dialog and button arguments are not used.
     */
    private void openUrl(DialogInterface dialog, int which) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                context.getString(R.string.url))));
    }

    /**
     * Runs when the dialog is shown, once its message view exists. A missing message view is
     * ignored.
     */
    private void enableLinkDialogLinks(DialogInterface dialog) {
        TextView textView = linkDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void enableNoticeLinks(DialogInterface dialog) {
        TextView textView = noticeDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The negative button only dismisses. The positive button opens the URL.
     */
    AlertDialog createLinkDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        linkDialog = builder.setTitle(context.getString(R.string.restrict_title)).
                setMessage(context.getText(R.string.restrict_dialog)).
                setNegativeButton(context.getString(R.string.close), null).
                setPositiveButton(context.getString(R.string.ok), (dialog, which) -> openUrl(dialog, which)).
                create();
        
        linkDialog.setOnShowListener(dialog -> enableLinkDialogLinks(dialog));
        return linkDialog;
    }

    /**
     * The caller's listener is attached to the negative button, which carries the confirm label.
     * The positive "no" button only dismisses.
     */
    AlertDialog createConfirmDialog(DialogInterface.OnClickListener listener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        confirmDialog = builder.setTitle(context.getString(R.string.welcome3)).
                setMessage(context.getText(R.string.welcome3_dialog)).
                setNegativeButton(context.getString(R.string.welcome3_confirm), listener).
                setPositiveButton(context.getString(R.string.no), null).
                create();
                
        return confirmDialog;
    }

    AlertDialog createTipDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        tipDialog = builder.setTitle(context.getString(R.string.trial)).
                setMessage(context.getText(R.string.trial_tip_dialog)).
                setPositiveButton(context.getString(R.string.close), null).
                create();
                
        return tipDialog;
    }

    AlertDialog createErrorDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        errorDialog = builder.setTitle(context.getString(R.string.error)).
                setMessage(context.getText(R.string.trial_error_dialog)).
                setPositiveButton(context.getString(R.string.use), null).
                create();
                
        return errorDialog;
    }

    /**
     * Not cancelable, so back presses and outside touches do not dismiss it. The caller's key
     * listener still receives key events.
     */
    AlertDialog createKeyDialog(DialogInterface.OnKeyListener listener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        keyDialog = builder.setTitle(context.getString(R.string.trial_key)).
                setMessage(context.getText(R.string.key_dialog)).
                setPositiveButton(context.getString(R.string.use), null).
                setCancelable(false).
                setOnKeyListener(listener).
                create();
                
        return keyDialog;
    }

    AlertDialog createNoticeDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        noticeDialog = builder.setTitle(context.getString(R.string.notice)).
                setMessage(context.getText(R.string.notice_dialog)).
                setNegativeButton(context.getString(R.string.close), null).
                create();
                
        noticeDialog.setOnShowListener(dialog -> enableNoticeLinks(dialog));
        return noticeDialog;
    }

    AlertDialog createInfoDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        infoDialog = builder.setTitle(context.getString(R.string.plans_title)).
                setMessage(context.getText(R.string.plans_dialog)).
                setNegativeButton(context.getString(R.string.close), null).
                create();
                
        return infoDialog;
    }
    
    /**
     * Returns the dialog from the last createLinkDialog call, or null if it has never been
     * created. The other getters below follow the same rule for their own dialogs.
     */
    AlertDialog getLinkDialog(){
        return linkDialog;
    }
    
    AlertDialog getConfirmDialog(){
        return confirmDialog;
    }
    
    AlertDialog getTipDialog(){
        return tipDialog;
    }
    
    AlertDialog getErrorDialog(){
        return errorDialog;
    }
    
    AlertDialog getKeyDialog(){
        return keyDialog;
    }
    
    AlertDialog getNoticeDialog(){
        return noticeDialog;
    }
    
    AlertDialog getInfoDialog(){
        return infoDialog;
    }

    DialogFactory(Context context) {
        this.context = context;
    }
}
