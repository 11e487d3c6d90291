// Stand-in for Fabric Loader's Knot launcher: boots the real Mixin on an Instrumentation agent, then runs the mod's entrypoints.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Applies the mixin configs of fabric.mod.json to every class under net/minecraft/ and the mod's
 * package as the JVM loads it. Mixin classes are read as bytes by {@link MixinServiceKnot}; when one
 * is loaded as a class (an accessor interface) it goes through Mixin too, which allows only those.
 */
public final class Knot {
    static final ClassLoader LOADER = Knot.class.getClassLoader();
    static volatile Instrumentation instrumentation;
    static volatile IMixinTransformer transformer;
    private static final List<String> FAILURES = new CopyOnWriteArrayList<>();
    private static volatile Path gameDir = Path.of("").toAbsolutePath();
    private static boolean booted, initialized;
    private static RuntimeException bootFailure;

    private Knot() {
    }

    /** Java entry point: {@code Knot <main class> [args...]}; boots Mixin, then calls the real main. */
    public static void main(String[] args) throws Throwable {
        boot();
        Method main = Class.forName(args[0], false, LOADER).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Boots Mixin once per JVM; must run before any net.minecraft class is loaded. */
    public static synchronized void boot() {
        if (bootFailure != null) throw new IllegalStateException("Knot failed to boot", bootFailure);
        if (booted) return;
        booted = true;
        try {
            instrumentation = ByteBuddyAgent.install();
            System.setProperty("mixin.bootstrapService", MixinServiceKnot.class.getName());
            System.setProperty("mixin.service", MixinServiceKnot.class.getName());
            MixinBootstrap.init();
            for (JsonElement e : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            // a throwaway class makes Mixin select and prepare the configs now, so config errors throw here
            ClassWriter probe = new ClassWriter(0);
            probe.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "knot/Probe", null, "java/lang/Object", null);
            transformer.transformClassBytes("knot.Probe", "knot.Probe", probe.toByteArray());
            instrumentation.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                    return redefined == null && name != null
                            && (name.startsWith("net/minecraft/") || name.startsWith("com/daltavik/trueferal/"))
                            ? apply(name.replace('/', '.'), bytes) : null;
                }
            });
        } catch (Throwable t) {
            bootFailure = new IllegalStateException("Knot failed to boot Mixin", t);
            throw bootFailure;
        }
    }

    /** Boots Mixin, sets the game directory and runs the "main" then the "client" entrypoints; once per JVM. */
    public static synchronized void init(Path gameDir) {
        boot();
        if (initialized) return;
        initialized = true;
        Knot.gameDir = gameDir.toAbsolutePath();
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (String kind : List.of("main", "client")) {
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            for (JsonElement e : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint;
                try {
                    entrypoint = Class.forName(e.getAsString(), true, LOADER).getConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException("Could not create entrypoint " + e.getAsString(), ex);
                }
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    /** The game directory given to {@link #init}, else the working directory. */
    public static Path gameDir() {
        return gameDir;
    }

    /** Binary names of the classes Mixin failed to transform (each also reported on stderr). */
    public static List<String> failures() {
        return List.copyOf(FAILURES);
    }

    private static byte[] apply(String name, byte[] bytes) {
        try {
            return transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable t) {
            // the JVM would drop this silently and define the class unchanged
            Throwable root = t;
            while (root.getCause() != null) root = root.getCause();
            FAILURES.add(name);
            System.err.println("[Knot] MIXIN FAILED TO TRANSFORM " + name + ": " + root);
            t.printStackTrace();
            return poisoned(name, bytes, root);
        }
    }

    /** The class unchanged, but with a static initializer that throws, so it fails on first use. */
    private static byte[] poisoned(String name, byte[] bytes, Throwable cause) {
        try {
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, 0);
            node.methods.removeIf(m -> m.name.equals("<clinit>"));
            String message = ("Mixin failed to transform " + name + " (see stderr): " + cause);
            MethodVisitor mv = node.visitMethod(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
            mv.visitCode();
            mv.visitTypeInsn(Opcodes.NEW, "java/lang/IllegalStateException");
            mv.visitInsn(Opcodes.DUP);
            mv.visitLdcInsn(message.substring(0, Math.min(message.length(), 4000)));
            mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/IllegalStateException", "<init>", "(Ljava/lang/String;)V", false);
            mv.visitInsn(Opcodes.ATHROW);
            mv.visitMaxs(3, 0);
            mv.visitEnd();
            ClassWriter writer = new ClassWriter(0);
            node.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            return null;
        }
    }

    private static JsonObject modJson() {
        try (InputStream in = LOADER.getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
