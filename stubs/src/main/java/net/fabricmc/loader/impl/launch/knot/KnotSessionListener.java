// Stand-in for Fabric Loader's JUnit support: boots Knot (Mixin) before JUnit discovery loads any test class.
package net.fabricmc.loader.impl.launch.knot;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            ByteBuddyAgent.getInstrumentation();
        } catch (IllegalStateException notStartedWithAgent) {
            return; // e.g. Surefire listing the test classes inside Maven's own JVM: no game there
        }
        Knot.boot();
    }
}
