// Stand-in for RemotePreferences (not served): a preferences file that a RemotePrefsProvider serves.
package remoteprefs;

public class RemotePrefsFile {
    final String fileName;

    public RemotePrefsFile(String fileName) {
        this.fileName = fileName;
    }
}
