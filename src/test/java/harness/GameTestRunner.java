/*
 * Extends Robolectric's runner for each test method by copying the class-loader configuration the
 * parent builds and wrapping it in an anonymous subclass. That subclass also acquires every class
 * whose name starts with javax.microedition.
 */
package harness;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox, so the javax.microedition stand-ins would
 * see the host's android.graphics classes instead of the sandbox's. This runner loads them in the
 * sandbox too.
 */
public class GameTestRunner extends RobolectricTestRunner {

    public GameTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
                super.createClassLoaderConfig(method));
        // Every builder field is passed back in, so the parent's rules all stay and only
        // shouldAcquire widens.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
            }

            @Override
            public boolean equals(Object o) {
                // Two configs match only when both are this subclass, so one without the
                // javax.microedition rule never counts as equal even with identical lists.
                // hashCode shifts by 1 to differ from such a config too.
                return o != null && o.getClass() == getClass() && super.equals(o);
            }

            @Override
            public int hashCode() {
                return super.hashCode() + 1;
            }
        };
    }

}
