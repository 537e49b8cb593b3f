/*
 * Banking detection filters: payment packages that are always kept, a pattern whose match drops an
 * app, and a pattern that marks a UPI-capable app as a bank.
 */
package unnamed;

import java.util.Set;

public abstract class PackageFilters {
    public static final Set EXCLUDED_PACKAGES = CommonUtils.setOf(new String[]{
            "com.google.android.apps.nbu.paisa.user", "com.phonepe.app", "net.one97.paytm",
            "in.org.npci.upiapp", "com.google.android.apps.walletnfcrel", "com.samsung.android.spay"});
    public static final RegexPattern EXCLUDE_MATCHERS = new RegexPattern("\\b(game|games|casino|bet|betting|lottery|crypto)\\b");
    public static final RegexPattern BANK_MATCHERS = new RegexPattern("bank|pay|upi|wallet|finance|credit|card");
}
