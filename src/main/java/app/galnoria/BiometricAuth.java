package app.galnoria;

import android.os.Build;

/**
 * Static helpers around m.f_2; callers keep the returned object to refer to the prompt later.
 */
public abstract class BiometricAuth {
   public static m.f_2 authenticate(
         androidx.fragment.app.k_2 owner, m.f_2.a_2 listener, String subtitle,
         String title) {
      // Uses a fixed flag set; callers needing other bits go through authenticateWithFlags.
      return authenticateWithFlags(owner, listener, subtitle, title, 33023);
   }

   public static m.f_2 authenticateWithFlags(
         androidx.fragment.app.k_2 owner, m.f_2.a_2 listener, String subtitle,
         String title, int flags) {
      var executor = androidx.core.content.a_2.f(owner);
      var prompt = new m.f_2(owner, executor, listener);

      var promptInfo = new m.f_2.d_2
            .a_2()
            .f(subtitle)
            .c(title);

      // Below API 30 the flags are not passed on whole; only bit 0x8000 is carried over, through
      // d(true).
      if (Build.VERSION.SDK_INT < 30) {
         if ((flags & 0x8000) > 0) {
            promptInfo.d(true);
         }
      } else {
         promptInfo.b(flags);
      }

      // The resource string is set only when bit 0x8000 is clear, on every API level.
      if ((flags & 0x8000) == 0) {
         promptInfo.e(owner.getString(2131886139));
      }

      prompt.a(promptInfo.a());

      return prompt;
   }
}
