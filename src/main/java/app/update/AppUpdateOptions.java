/*
 * Value object for an update type. Equality and the hash code depend only on appUpdateType.
 */
package app.update;

public final class AppUpdateOptions extends UpdateOptions {
    public final int appUpdateType;

    public AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UpdateOptions) {
            AppUpdateOptions other = (AppUpdateOptions) obj;
            return this.appUpdateType == other.appUpdateType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1237 is Boolean.hashCode(false), matching the allowAssetPackDeletion=false that toString
        // reports. Equal appUpdateType values therefore always give equal hashes.
        return ((this.appUpdateType ^ 1000003) * 1000003) ^ 1237;
    }

    @Override
    public final String toString() {
        return "AppUpdateOptions{appUpdateType=" + this.appUpdateType + ", allowAssetPackDeletion=false}";
    }
}
