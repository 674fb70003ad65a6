/*
 * Turns the command-line arguments into input-to-output file mappings, two at a time, then runs a
 * Jetifier processor built from the default configuration over all of them in a single transform.
 * An odd final argument has no partner and is skipped.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step: rewrites support-library AARs (material-dialogs 0.9.x and its progress bar) to
 * AndroidX with Jetifier, as the Android build does. Arguments: pairs of input and output files.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(files, true, false);
    }
}
