/*
 * Value object naming a service package, paired with a fixed GMS package name and a strict flag.
 * equals and hashCode agree, and toString returns only the package name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

public final class ServiceIdentity {

  public final String packageName;
  public final String gmsPackage;
  public final boolean strict;

  public ServiceIdentity(String name, boolean strict) {
    // Null and empty names are both rejected, so packageName is never empty.
    if (TextUtils.isEmpty(name)) {
      throw new IllegalArgumentException("Given String is empty or null");
    }

    packageName = name;
    gmsPackage = "com.google.android.gms";
    this.strict = strict;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ServiceIdentity)) {
      return false;
    }
    ServiceIdentity other = (ServiceIdentity) obj;

    // Compares packageName, gmsPackage and strict.
    return ObjectsHelper.equal(packageName, other.packageName)
        && ObjectsHelper.equal(gmsPackage, other.gmsPackage)
        && strict == other.strict;
  }

  @Override
  public final int hashCode() {
    // Hashes the three compared fields along with two constant entries; since the constants never
    // vary, equal objects always hash alike.
    return Arrays.hashCode(new Object[]{packageName, gmsPackage, null, Integer.valueOf(4225), strict});
  }

  @Override
  public final String toString() {
    return packageName;
  }
}
