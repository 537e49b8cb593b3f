/*
 * Holds fixed lists of known package names, grouped by app category: calculator, email and maps.
 */
package unnamed;

import java.util.List;

public abstract class KnownAppPackages {
   public static final List CALCULATOR_PACKAGES = ArrayUtils.asList(new String[]{"com.google.android.calculator", "com.android.calculator2", "com.sec.android.app.popupcalculator", "com.miui.calculator", "com.oneplus.calculator", "com.motorola.calculator", "com.coloros.calculator", "com.huawei.calculator", "com.nothing.calculator"});
   public static final List EMAIL_PACKAGES = ArrayUtils.asList(new String[]{"com.google.android.gm", "com.microsoft.office.outlook", "com.google.android.gm.lite"});
   /**
    * Maps has only one known package, so it is kept as a one-element list.
    */
   public static final List MAPS_PACKAGES = UtilsKt.singletonList("com.google.android.apps.maps");

}
