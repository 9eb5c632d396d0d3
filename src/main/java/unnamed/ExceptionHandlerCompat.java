/*
 * On Android versions before P, forwards an error to the handler returned by Thread's hidden
 * getUncaughtExceptionPreHandler. The getter is found by reflection once. The Method is cached in
 * preHandler, or null when it is missing or not public static; the field's initial value of this
 * object means not yet looked up. Each call then invokes the getter and passes the current thread
 * and the error to the handler it returns, if any.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ExceptionHandlerCompat extends ExceptionHandlerBase implements ExceptionHandler {
   // HACK: Sentinel for the lookup not having run yet.
   private volatile Object preHandlerGetter = this;

   public ExceptionHandlerCompat() {
      super(WalkPrefs.DEFAULT_HANDLER);
   }

   /**
    * On P and later it does nothing; exceptions from Method.invoke propagate as declared.
    */
   public void handleException(Throwable error) throws IllegalAccessException, InvocationTargetException {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
         Object maybePreHandler = this.preHandlerGetter;
         Method preHandlerMethod = null;

         if (maybePreHandler != this) {
            // HACK: Reuse the cached lookup result.
            preHandlerMethod = (Method)maybePreHandler;
         } else {
            // HACK: This API is hidden, so we need to use reflection.
            try {
               preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               // The getter is invoked with a null receiver, so only a public static method is
               // accepted.
               if (!Modifier.isPublic(preHandlerMethod.getModifiers()) || !Modifier.isStatic(preHandlerMethod.getModifiers())) {
                  preHandlerMethod = null;
               }
            } catch (Throwable ignore) {
               // Lookup failed: cache the absence.
               preHandlerMethod = null;
            }

            // Null is cached too, and since null differs from this, a failed lookup is not
            // retried.
            this.preHandlerGetter = preHandlerMethod;
         }

         // HACK: Invoke the hidden getter and use its return value if its type is valid.
         java.lang.Thread.UncaughtExceptionHandler preHandler = null;
         if (preHandlerMethod != null) {
            Object handlerOut = preHandlerMethod.invoke(null);
            // The instanceof check also rejects a null return, leaving preHandler null.
            if (handlerOut instanceof java.lang.Thread.UncaughtExceptionHandler) {
               preHandler = (java.lang.Thread.UncaughtExceptionHandler)handlerOut;
            }

            if (preHandler != null) {
               preHandler.uncaughtException(Thread.currentThread(), error);
            }
         }
      }
   }
}
