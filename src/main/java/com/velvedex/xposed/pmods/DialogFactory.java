package com.velvedex.xposed.pmods;

import N0.b_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's dialogs and keeps the latest instance of each for the getters. Each create call
 * replaces the stored instance, and a getter returns null until its create has run.
 */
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
     * Positive-button handler of the link dialog. It opens the address held in R.string.url.
     */
    private void openUrl(DialogInterface dialog, int which) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                context.getString(R.string.url))));
    }

    /**
     * The message view is looked up only once the dialog is shown, hence the null check. The
     * movement method makes links in the message text clickable.
     */
    private void enableLinkDialogLinks(DialogInterface dialog) {
        TextView textView = (TextView) linkDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void enableNoticeLinks(DialogInterface dialog) {
        TextView textView = (TextView) noticeDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    AlertDialog createLinkDialog() {
        b_2 builder = new b_2(context);
        linkDialog = builder.q(context.getString(R.string.restrict_title)).
                g(context.getText(R.string.restrict_dialog)).
                m(context.getString(R.string.close), null).
                j(context.getString(R.string.ok), (dialog, which) -> openUrl(dialog, which)).
                a();
        
        linkDialog.setOnShowListener(dialog -> enableLinkDialogLinks(dialog));
        return linkDialog;
    }

    /**
     * The caller's listener is attached to the welcome3_confirm button, while "no" only dismisses
     * the dialog.
     */
    AlertDialog createConfirmDialog(DialogInterface.OnClickListener res) {
        b_2 builder = new b_2(context);
        confirmDialog = builder.q(context.getString(R.string.welcome3)).
                g(context.getText(R.string.welcome3_dialog)).
                m(context.getString(R.string.welcome3_confirm), res).
                j(context.getString(R.string.no), null).
                a();
                
        return confirmDialog;
    }

    AlertDialog createTipDialog() {
        b_2 builder= new b_2(context);
        tipDialog = builder.q(context.getString(R.string.trial)).
                g(context.getText(R.string.trial_tip_dialog)).
                j(context.getString(R.string.close), null).
                a();
                
        return tipDialog;
    }

    AlertDialog createErrorDialog() {
        b_2 builder = new b_2(context);
        errorDialog = builder.q(context.getString(R.string.error)).
                g(context.getText(R.string.trial_error_dialog)).
                j(context.getString(R.string.use), null).
                a();
                
        return errorDialog;
    }

    /**
     * The caller's key listener is passed to the builder. The only button is "use", which has no
     * handler of its own.
     */
    AlertDialog createKeyDialog(DialogInterface.OnKeyListener listener) {
        b_2 builder = new b_2(context);
        keyDialog = builder.q(context.getString(R.string.trial_key)).
                g(context.getText(R.string.key_dialog)).
                j(context.getString(R.string.use), null).
                x(false).
                l(listener).
                a();
                
        return keyDialog;
    }

    /**
     * Notice text may contain links, which are enabled on show in the same way as for the link
     * dialog.
     */
    AlertDialog createNoticeDialog() {
        b_2 builder = new b_2(context);
        noticeDialog = builder.q(context.getString(R.string.notice)).
                g(context.getText(R.string.notice_dialog)).
                m(context.getString(R.string.close), null).
                a();
                
        noticeDialog.setOnShowListener(dialog -> enableNoticeLinks(dialog));
        return noticeDialog;
    }

    AlertDialog createInfoDialog() {
        b_2 builder = new b_2(context);
        infoDialog = builder.q(context.getString(R.string.plans_title)).
                g(context.getText(R.string.plans_dialog)).
                m(context.getString(R.string.close), null).
                a();
                
        return infoDialog;
    }
    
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
