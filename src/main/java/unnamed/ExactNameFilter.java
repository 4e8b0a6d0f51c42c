/*
 * Accepts a file name when FileUtils.matches pairs it with the single expected name given at
 * construction; the directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ExactNameFilter implements FilenameFilter
{
    public final String expectedName;

    public ExactNameFilter(final String expectedName) {
        this.expectedName = expectedName;
    }

    @Override
    public boolean accept(final File file, final String s) {
        return FileUtils.matches(this.expectedName, s);
    }
}
