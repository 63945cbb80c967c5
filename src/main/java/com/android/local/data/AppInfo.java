/*
 * Pairs a package name with a display name in a mutable holder whose public fields also have
 * getters and setters.
 */
package com.android.local.data;

public class AppInfo {
    /**
     * The no-argument constructor leaves both names null. The two-argument one below stores them
     * as given, without checks.
     */
    public AppInfo() {
    }

    public String package_name;
    public String package_show_name;

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_show_name() {
        return package_show_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_show_name(String package_show_name) {
        this.package_show_name = package_show_name;
    }

    public AppInfo(String package_name, String package_show_name) {
        this.package_name = package_name;
        this.package_show_name = package_show_name;
    }

}
