/*
 * Plain data holder for a version notice: name, code, minimum version, description and creation
 * time.
 */
package bean;

/** App version notice (operation 101). */
public class VersionInfo {
    public String versionName;
    public int versionCode;
    public int minVersion;
    public String desc;
    public String createTime;
}
