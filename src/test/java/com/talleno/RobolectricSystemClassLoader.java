package com.talleno;

/**
 * The tests' system class loader (surefire's argLine): hides the framework's Build.VERSION from it.
 * RxJava asks the system class loader for android.os.Build$VERSION to learn whether it runs on
 * Android; there it would find the uninstrumented android-all of the test classpath, whose
 * Build cannot start outside Robolectric's sandbox, so RxJava's schedulers and buffers fail to
 * start. Hidden, RxJava runs as on a JVM; the app's code in the sandbox sees Robolectric's Build.
 */
public class RobolectricSystemClassLoader extends ClassLoader {

    /**
     * When java.system.class.loader names this class, the JVM calls this constructor with the
     * default system loader as parent.
     */
    public RobolectricSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only this one name is hidden. Every other class, Build itself included, still loads
        // through the parent.
        if (name.equals("android.os.Build$VERSION")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
