// Prints what a window shows (its visible texts, checked states) and saves it as a PNG.
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dumps a window in two forms. text() walks the view tree depth first and writes one line for each
 * of these: a visible TextView with text, followed by [x] or [ ] if it is checkable; a switch or
 * checkbox without text, as [on] or [off]; and each visible menu title of a Toolbar. show() prints
 * that dump under the activity's class and title. It then draws the decor view into a bitmap and
 * writes it as target/<name>.png.
 */
public final class Screen {
    private Screen() {
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Returning here also skips the children, so an INVISIBLE or GONE parent hides everything
        // under it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText());
            if (view instanceof CompoundButton) out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            out.append('\n');
        } else if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "[on]\n" : "[off]\n");
        }
        if (view instanceof Toolbar) {
            for (int i = 0; i < ((Toolbar) view).getMenu().size(); i++) {
                MenuItem item = ((Toolbar) view).getMenu().getItem(i);
                if (item.isVisible()) out.append("menu: ").append(item.getTitle()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        System.out.print(text(root));
        // A window not yet laid out has width or height 0, which createBitmap rejects. Each side
        // is therefore at least 1 pixel, giving a 1x1 image in that case.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is resolved against the working directory and must already exist,
        // or FileOutputStream throws. An existing file of the same name is overwritten.
        File png = new File("target", name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
