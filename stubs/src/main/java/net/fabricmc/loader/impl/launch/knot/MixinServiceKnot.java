// Stand-in for Fabric Loader's MixinServiceKnot: the Mixin service (and its bootstrap) used by Knot.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

/**
 * Deliberately not a MixinServiceAbstract: its final getSideName() would report UNKNOWN and Mixin
 * would skip the "client" list of the configs. Side is CLIENT: client and integrated server share the JVM.
 */
public class MixinServiceKnot implements IMixinService, IClassProvider, IClassBytecodeProvider,
        ITransformerProvider, IClassTracker, IMixinServiceBootstrap {
    private static final Map<String, ILogger> LOGGERS = new ConcurrentHashMap<>();
    private final ReEntranceLock lock = new ReEntranceLock(1);

    // IMixinServiceBootstrap
    @Override public String getServiceClassName() { return getClass().getName(); }
    @Override public void bootstrap() { }

    // IMixinService
    @Override public String getName() { return "Knot (stand-in)"; }
    @Override public boolean isValid() { return true; }
    @Override public void prepare() { }
    @Override public Phase getInitialPhase() { return Phase.PREINIT; }
    @Override public void init() { }
    @Override public void beginPhase() { }
    @Override public void checkEnv(Object bootSource) { }
    @Override public ReEntranceLock getReEntranceLock() { return lock; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return this; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault"); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    @Override public InputStream getResourceAsStream(String name) { return Knot.LOADER.getResourceAsStream(name); }
    @Override public String getSideName() { return "CLIENT"; }
    @Override public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }
    /**
     * Loggers print through Mixin's console adapter, not Fabric Loader's log.
     */
    @Override public ILogger getLogger(String name) { return LOGGERS.computeIfAbsent(name, LoggerAdapterConsole::new); }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            Knot.transformer = factory.createTransformer();
        }
    }

    // IClassProvider
    @Override public URL[] getClassPath() { return new URL[0]; }
    /**
     * Classes come from the loader of this stub class; Fabric's service uses its game class
     * loader.
     */
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, false, Knot.LOADER); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, Knot.LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, Knot.LOADER); }

    // IClassBytecodeProvider: raw bytes from the class path, never through the transformer
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

    /**
     * The runTransformers flag is ignored; Fabric's service passes it on to its launcher.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // ITransformerProvider: no other transformers
    @Override public Collection<ITransformer> getTransformers() { return List.of(); }
    @Override public Collection<ITransformer> getDelegatedTransformers() { return List.of(); }
    @Override public void addTransformerExclusion(String name) { }

    // IClassTracker
    @Override public void registerInvalidClass(String name) { }
    @Override public String getClassRestrictions(String name) { return ""; }

    /**
     * A class of that name loaded by any class loader counts; Fabric's service asks only its own
     * game class loader.
     */
    @Override
    public boolean isClassLoaded(String name) {
        String binary = name.replace('/', '.');
        for (Class<?> c : Knot.instrumentation.getAllLoadedClasses()) {
            if (c.getName().equals(binary)) return true;
        }
        return false;
    }
}
