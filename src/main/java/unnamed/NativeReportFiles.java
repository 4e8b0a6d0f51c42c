/*
 * Presents a directory of native report files as a ReportSource of type NATIVE. getFiles lists the
 * directory and the file name is the directory's own name, while the minidump, user id and custom
 * keys are all null. remove deletes each listed file and then the directory.
 */
package unnamed;

import java.io.File;
import java.util.Map;

/**
 * A {@link ReportSource} that represents native report files
 */
public class NativeReportFiles implements ReportSource {
  public final File directory;

  public NativeReportFiles(File directory) {
    this.directory = directory;
  }

  @Override
  public File[] getFiles() {
    return directory.listFiles();
  }

  @Override
  public String getFileName() {
    return directory.getName();
  }

  @Override
  public ReportType getReportType() {
    return ReportType.NATIVE;
  }

  @Override
  public File getMinidumpFile() {
    return null;
  }

  @Override
  public String getUserId() {
    return null;
  }

  @Override
  public Map<String, String> getCustomKeys() {
    return null;
  }

  @Override
  public void remove() {
    // debug logging: only the level check remains of each log call
    for (File file : getFiles()) {
      Logger logger = Logger.defaultLogger;
      file.getPath();
      logger.canLog(3);
      file.delete();
    }

    Logger logger = Logger.defaultLogger;
    CodeHelpers.newBuilder("Removing native report directory at ").append(directory).toString();
    logger.canLog(3);
    // Deleted last because File.delete removes a directory only once it is empty.
    directory.delete();
  }
}
