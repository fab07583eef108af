/*
 * Process-wide singleton of session flags and device memory. isColdStart is static and starts true
 * in each process.
 */
package session;

/** Per-process session state; memorySize is the total RAM in kB (filled by StartupTask). */
public class AppSession {
    public static boolean isColdStart = true;
    public static AppSession instance;
    public boolean isPaused;
    public long memorySize;

    public static synchronized AppSession getInstance() {
        if (instance == null) instance = new AppSession();
        return instance;
    }
}
