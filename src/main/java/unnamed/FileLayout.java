/*
 * Groups a base directory with four collaborators. resolve turns a key into a File under that
 * directory.
 */
package unnamed;

import java.io.File;

class FileLayout {

  public final File directory;
  public final bt nameGenerator;
  public final zs pathCache;
  public final kt tempStore;
  public final ht journal;

  FileLayout(File directory, bt nameGenerator, zs pathCache, kt tempStore, ht journal) {
    this.directory = directory;
    this.nameGenerator = nameGenerator;
    this.pathCache = pathCache;
    this.tempStore = tempStore;
    this.journal = journal;
  }

  // maps a key to its file name inside the directory
  File resolve(String key) {
    // The generated name is joined under the directory without checking that the file exists.
    String result = nameGenerator.a(key);
    return new File(directory, result);
  }

}
