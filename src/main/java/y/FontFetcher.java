/*
 * Fetches typefaces for font requests in a synchronous and an asynchronous form, caching each by
 * request and style. fetchTypeface does the work: cache lookup, font lookup, status check,
 * typeface build and cache fill. The async path merges concurrent requests with the same key under
 * lock, so one fetch serves every waiting callback. The sync path either runs on the calling
 * thread or waits on the shared executor with a timeout. Results travel as TypefaceResult, a
 * typeface or a status code.
 */
package y;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

abstract class FontFetcher {
   /**
    * Guards pendingRequests. It is held only while the pending lists are read or changed, never
    * while callbacks run.
    */
   static final Object lock = new Object();
   /**
    * Maps a cache key to the list of callbacks waiting for the fetch in flight for that key.
    */
   static final o.g_2 pendingRequests = new o.g_2();
   static final o.e_2 typefaceCache = new o.e_2(16);
   /**
    * Runs fetches one at a time on a thread of priority 10, which ends after 10000 ms idle.
    */
   private static final ExecutorService defaultExecutor =
         ExecutorHelper.createExecutor("fonts-androidx", 10, 10000);

   /**
    * Example: a request whose d() returns X, with style 1, gives the key "X-1".
    */
   private static String createCacheKey(f_2 request, int style) {
      return request.d() + "-" + style;
   }

   static TypefaceResult fetchTypeface(
         String cacheKey, Context ctx, f_2 request, int style) {
      Typeface cached = (Typeface) typefaceCache.c(cacheKey);
      if (cached != null) return new TypefaceResult(cached);

      FontProvider.FontResult result;
      try {
         result = e_2.e(ctx, request, null);
      } catch (PackageManager.NameNotFoundException e) {
         // -1 reports that the font lookup threw NameNotFoundException.
         return new TypefaceResult(-1);
      }

      int code = getStatusCode(result);
      if (code != 0) return new TypefaceResult(code);

      Typeface ret = androidx.core.graphics.e_2.b(ctx, null, result.getFonts(), style);
      if (ret != null) {
         typefaceCache.d(cacheKey, ret);
         return new TypefaceResult(ret);
      }

      // -3 reports that the fonts were found but no typeface could be built from them.
      return new TypefaceResult(-3);
   }

   // 0 on success, 1 when no fonts were returned, otherwise the first failure code
   private static int getStatusCode(FontProvider.FontResult result) {
      if (result.getStatusCode() != 0) {
         if (result.getStatusCode() == 1) {
            return -2;
         }

         return -3;
      }

      int resultCode = 0;
      FontProvider.FontInfo[] result_info = result.getFonts();
      if (result_info != null && result_info.length != 0) {
         for (FontProvider.FontInfo fi : result_info) {
            int statusCode = fi.getResultCode();
            if (statusCode != 0) {
               if (statusCode < 0) {
                  resultCode = -3;
               } else {
                  resultCode = statusCode;
               }

               return resultCode;
            }
         }
      } else {
         resultCode = 1;
      }
      return resultCode;
   }

   static Typeface fetchTypefaceAsync(
         Context ctx, f_2 request, int style, Executor ex, a_2 callback) {
      String cacheKey = createCacheKey(request, style);
      Typeface cached = (Typeface) typefaceCache.c(cacheKey);
      // A cache hit calls the callback at once on the caller's thread and returns the typeface.
      // Otherwise null is returned and the result arrives later through the callback.
      if (cached != null) {
         callback.b(new TypefaceResult(cached));
         return cached;
      }

      A.a_2 wrappedCallback =
            new A.a_2() {
               @Override
               public void a(Object value) {
                  TypefaceResult result = (TypefaceResult) value;
                  // Null arrives here when the fetch task threw, and it becomes status -3.
                  if (result == null) result = new TypefaceResult(-3);
                  callback.b(result);
               }
            };

      // requests for the same key share one fetch
      synchronized (lock) {
         var cbs = (ArrayList) pendingRequests.get(cacheKey);
         // A fetch for this key is already running, so this callback only joins its list.
         if (cbs != null) {
            cbs.add(wrappedCallback);
            return null;
         }

         cbs = new ArrayList<>();
         cbs.add(wrappedCallback);
         pendingRequests.put(cacheKey, cbs);
      }

      Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() {
         @Override
         public TypefaceResult call() {
            try {
               return fetchTypeface(cacheKey, ctx, request, style);
            } catch (Throwable t) {
               return new TypefaceResult(-3);
            }
         }
      };

      if (ex == null) ex = defaultExecutor;

      ExecutorHelper.executeWithCallback(ex, fetcher,
            new A.a_2() {
               @Override
               public void a(Object result) {
                  ArrayList cbs;
                  synchronized (lock) {
                     // The list is removed under lock but called outside it. A callback that
                     // starts a new request for the same key therefore begins a fresh fetch
                     // instead of joining a finished one.
                     cbs = (ArrayList) pendingRequests.get(cacheKey);
                     if (cbs == null) return;

                     pendingRequests.remove(cacheKey);
                  }
                  for (int i = 0; i < cbs.size(); i++) {
                     ((A.a_2) cbs.get(i)).a(result);
                  }
               }
            });

      return null;
   }

   static Typeface fetchTypefaceSync(
         Context ctx, f_2 request, a_2 callback, int style, int timeout) {
      String cacheKey = createCacheKey(request, style);
      Typeface cached = (Typeface) typefaceCache.c(cacheKey);
      if (cached != null) {
         callback.b(new TypefaceResult(cached));
         return cached;
      }

      Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() {
         @Override
         public TypefaceResult call() {
            return fetchTypeface(cacheKey, ctx, request, style);
         }
      };

      // A timeout of -1 means no limit: the fetch runs on the calling thread.
      if (timeout == -1) {
         TypefaceResult s = fetchTypeface(cacheKey, ctx, request, style);
         callback.b(s);
         return s.typeface;
      }

      // A throw from fetchTypeface reaches the caller here as RuntimeException. A timeout or an
      // interrupt gives the callback -3 and returns null.
      try {
         var result = (TypefaceResult) ExecutorHelper.awaitWithTimeout(
               defaultExecutor, fetcher, timeout);
         callback.b(result);
         return result.typeface;
      } catch (InterruptedException ex) {
         callback.b(new TypefaceResult(-3));
         return null;
      }
   }

   /**
    * Holds either a typeface with status 0, or no typeface and a non-zero code.
    */
   static final class TypefaceResult {
      final Typeface typeface;
      final int statusCode;

      TypefaceResult(Typeface t) {
         typeface = t;
         statusCode = 0;
      }

      TypefaceResult(int s) {
         typeface = null;
         statusCode = s;
      }

      boolean isSuccess() {
         return statusCode == 0;
      }
   }
}
