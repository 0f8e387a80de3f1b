package stools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

/**
 * A file system view that keeps a file chooser inside the project folder:
 * storyboards refer to their files by name within that folder.
 */
public class ProjectFileSystemView extends FileSystemView {

    private final File projectFolder;

    public ProjectFileSystemView(File projectFolder) {
        this.projectFolder = projectFolder.getAbsoluteFile();
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException {
        throw new IOException("Folders cannot be created in the project folder");
    }

    @Override
    public File[] getRoots() {
        return new File[]{projectFolder};
    }

    @Override
    public boolean isRoot(File f) {
        return projectFolder.equals(f);
    }

    @Override
    public File getHomeDirectory() {
        return projectFolder;
    }

    @Override
    public File getDefaultDirectory() {
        return projectFolder;
    }

    @Override
    public File getParentDirectory(File dir) {
        return projectFolder.equals(dir) ? null : projectFolder;
    }

    @Override
    public Boolean isTraversable(File f) {
        return projectFolder.equals(f);
    }

    /**
     * Only the files directly in the project folder are shown
     */
    @Override
    public File[] getFiles(File dir, boolean useFileHiding) {
        List<File> files = new ArrayList<>();
        for (File f : super.getFiles(projectFolder, useFileHiding)) {
            if (f.isFile()) {
                files.add(f);
            }
        }
        return files.toArray(new File[0]);
    }
}
