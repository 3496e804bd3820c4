/*
 * Executor utilities for background work: a pool whose threads carry a name and an Android thread
 * priority, a way to run a Callable and deliver its result through a Handler, and a blocking wait
 * with a time limit.
 */
package y;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class ExecutorHelper {
   /**
    * With a core size of 0, a maximum of 1 and an unbounded queue, tasks run one at a time on a
    * single worker. That worker exits after timeout ms idle, and the next task starts a new one.
    */
   static ThreadPoolExecutor createExecutor(String prefix, int priority,
                                            int timeout) {
      var threadFactory = new ThreadFactoryImpl(prefix, priority);
      var executor = new ThreadPoolExecutor(
            0, 1, timeout, TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque<>(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      return executor;
   }

   static void executeWithCallback(Executor executor, Callable fetcher,
                                   A.a_2 callback) {
      // b_2.a() is called on the caller's thread, before the task is queued.
      final var handler = b_2.a();
      executor.execute(
            new CallbackRunnable(handler, fetcher, callback));
   }

   static Object awaitWithTimeout(ExecutorService executor,
                                  Callable callable, int timeout)
         throws InterruptedException {
      // A failure inside the callable surfaces as RuntimeException. A timeout becomes
      // InterruptedException("timeout"), so callers handle both kinds of early end alike. The
      // submitted task is not cancelled on timeout.
      var object = executor.submit(callable);

      try {
         return object.get(timeout, TimeUnit.MILLISECONDS);
      } catch (ExecutionException ex) {
         throw new RuntimeException(ex);
      } catch (InterruptedException ex) {
         throw ex;
      } catch (TimeoutException ex) {
         throw new InterruptedException("timeout");
      }
   }

   private static class ThreadFactoryImpl implements ThreadFactory {
      private String name;
      private int priority;

      ThreadFactoryImpl(String name, int priority) {
         this.name = name;
         this.priority = priority;
      }

      @Override
      public Thread newThread(Runnable runnable) {
         return new PriorityThread(runnable, name, priority);
      }

      private static class PriorityThread extends Thread {
         private final int priority;

         PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            this.priority = priority;
         }

         @Override
         public void run() {
            // setThreadPriority acts on the calling thread, so it must run here inside the worker
            // itself, not in the factory.
            android.os.Process.setThreadPriority(priority);
            super.run();
         }
      }
   }

   private static class CallbackRunnable implements Runnable {
      private Callable callable;
      private A.a_2 callback;
      private Handler handler;

      CallbackRunnable(Handler handler, Callable callable, A.a_2 callback) {
         this.callable = callable;
         this.callback = callback;
         this.handler = handler;
      }

      @Override
      public void run() {
         Object result = null;
         try {
            // An exception from the callable is dropped and null is delivered instead, so the
            // callback is still called.
            result = this.callable.call();
         } catch (Exception ignored) {
         }

         var callback = this.callback;
         var result1 = result;
         // The callback runs on the thread the handler posts to, not on the worker.
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               callback.a(result1);
            }
         });
      }
   }
}
