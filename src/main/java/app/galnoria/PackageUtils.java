/*
 * Package-manager queries: the current user's launcher activities sorted by label, a package's
 * version pair, and the effective enabled state of each of a package's activities.
 */
package app.galnoria;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PackageUtils {
   public static List<LauncherActivityInfo> getSortedLauncherActivities(Context ctx) {
      var launcherApps = (LauncherApps) ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE);
      // A null package name lists the launcher activities of every package, for the calling
      // process's user only.
      var apps = launcherApps.getActivityList(null, android.os.Process.myUserHandle());
      // The list is sorted in place with PRIMARY collator strength, which ignores case and
      // accents. So "Éclair" and "eclair" compare equal and, since the sort is stable, keep their
      // original relative order.
      Collections.sort(apps, new LabelComparator());
      return apps;
   }

   private static class LabelComparator implements Comparator {
      private final Collator sCollator = Collator.getInstance();

      public LabelComparator() {
         sCollator.setStrength(Collator.PRIMARY);
      }

      @Override
      public final int compare(Object a, Object b) {
         return compareLabels((LauncherActivityInfo) a, (LauncherActivityInfo) b);
      }

      public int compareLabels(LauncherActivityInfo a, LauncherActivityInfo b) {
         var labelA = a.getLabel();
         var labelB = b.getLabel();
         return sCollator.compare(labelA.toString(), labelB.toString());
      }
   }

   /**
    * Returns versionCode as the key and versionName as the value, or null when the package is not
    * installed.
    */
   public static Map.Entry getVersionEntry(
         PackageManager packageManager, String pkg) {
      try {
         var pi = packageManager.getPackageInfo(pkg, 0);
         return new AbstractMap.SimpleEntry<>(
               pi.versionCode, pi.versionName);
      } catch (PackageManager.NameNotFoundException e) {
         return null;
      }
   }

   /**
    * Only activities are examined, and GET_DISABLED_COMPONENTS keeps the disabled ones in the
    * result. Trace: DISABLED gives false, ENABLED gives true, DEFAULT gives the manifest value,
    * and any other state also gives true. A missing package throws NameNotFoundException to the
    * caller.
    */
   public static HashMap<ComponentName, Boolean> getComponentEnabledStates(
         PackageManager pm, String pkgName) throws
         PackageManager.NameNotFoundException {
      var states = new HashMap<ComponentName, Boolean>();
      var pm_info = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES |
            PackageManager.GET_DISABLED_COMPONENTS);

      var components = new ArrayList<ComponentInfo>();

      // activities is null when the package declares none, and the map then stays empty.
      if (pm_info.activities != null) {
         Collections.addAll(components, pm_info.activities);
      }

      for (var entry : components) {
         var cn = new ComponentName(pkgName, entry.name);
         var cs = pm.getComponentEnabledSetting(cn);
         // the default state falls back to the manifest's enabled flag
         states.put(cn, cs != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
               (cs != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                     || entry.isEnabled()));
      }
      return states;
   }
}
