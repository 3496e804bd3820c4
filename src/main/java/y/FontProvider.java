/*
 * Public entry points for font loading and the value types they exchange. requestTypeface takes
 * either the blocking path, which waits up to timeout ms (without limit for -1), or the
 * non-blocking path on the default executor. Both report through the given FontCallback and
 * Handler. FontInfo describes one font with its result code, and FontResult groups fonts under an
 * overall status.
 */
package y;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public abstract class FontProvider {
   public static Typeface buildTypeface(Context context, CancellationSignal
         cancellationSignal, FontInfo[] fonts) {
      // Style 0 is passed on for the typeface build.
      return androidx.core.graphics.e_2.b(context, cancellationSignal, fonts, 0);
   }

   public static FontResult fetchFontResult(Context context,
                                            CancellationSignal cancellationSignal,
                                            f_2 request)
         throws PackageManager.NameNotFoundException {
      return e_2.e(context, request, cancellationSignal);
   }

   public static Typeface requestTypeface(Context context, final f_2 request,
                                          final int style, boolean isBlocking, int timeout,
                                          Handler handler, final FontCallback fontCallback) {
      a_2 callback = new a_2(fontCallback, handler);
      // Both paths return the typeface at once when it is cached. Otherwise the blocking path
      // returns the fetched typeface or null, and the non-blocking one returns null straight away.
      if (isBlocking) {
         return FontFetcher.fetchTypefaceSync(context, request, callback, style, timeout);
      } else {
         return FontFetcher.fetchTypefaceAsync(
               context, request, style, null, callback);
      }
   }

   public static class FontInfo {
      private final Uri uri;
      private final int ttcIndex;
      private final int weight;
      private final boolean italic;
      /**
       * FontFetcher reads this: 0 means usable, positive codes are reported as they are, and
       * negative ones become -3.
       */
      private final int resultCode;

      public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic,
                      int resultCode) {
         this.uri = (Uri) A.h_2.g(uri);
         this.ttcIndex = ttcIndex;
         this.weight = weight;
         this.italic = italic;
         this.resultCode = resultCode;
      }

      static FontInfo create(Uri uri, int ttcIndex, int weight, boolean italic,
                             int resultCode) {
         return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
      }

      public int getResultCode() {
         return this.resultCode;
      }

      public int getTtcIndex() {
         return this.ttcIndex;
      }

      public Uri getUri() {
         return this.uri;
      }

      public int getWeight() {
         return this.weight;
      }

      public boolean isItalic() {
         return this.italic;
      }
   }

   public static class FontResult {
      /**
       * 0 means fonts were found. 1 is reported as -2 and other non-zero values as -3.
       */
      private final int statusCode;
      private final FontInfo[] fontInfos;

      public FontResult(int statusCode, FontInfo[] fontInfos) {
         this.statusCode = statusCode;
         this.fontInfos = fontInfos;
      }

      static FontResult create(int statusCode, FontInfo[] fonts) {
         return new FontResult(statusCode, fonts);
      }

      public FontInfo[] getFonts() {
         return this.fontInfos;
      }

      public int getStatusCode() {
         return this.statusCode;
      }
   }

   /**
    * Implemented by the caller; requestTypeface wraps it together with the handler in a_2.
    */
   public abstract static class FontCallback {
      public abstract void onTypefaceRetrieved(Typeface typeface);

      public abstract void onTypefaceRequestFailed(int reason);
   }
}
