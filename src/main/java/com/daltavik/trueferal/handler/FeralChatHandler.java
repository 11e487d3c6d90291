/*
 * Replaces a feral player's chat text with a random animal sound chosen from the player's current
 * form, and can lengthen that sound to roughly match the length of the original message.
 * processFeralChat picks the sound. getVariedSound repeats or extends it. sendAnimalChat
 * broadcasts the result under the player's name. All random choices share one static generator.
 */
package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.data.FeralPlayerData;

import java.util.Random;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles chat restrictions and sound effects based on the player's animal
 * form.
 */
public class FeralChatHandler {

    /**
     * Shared by every random pick in this class, both the sound selection and the repeat counts in
     * getVariedSound.
     */
    private static final Random RANDOM = new Random();

    private static final String[] FOX_SOUNDS = {
            "Yip!", "Yap!", "Yaap!", "Yiff!", "Wa-pa-pa-pa-pa-pow!",
            "*fox noises*", "Gecker gecker!", "Yip yip!",
            "Wah wah!", "Gekker!", "Yow yow!", "Wow wow wow!"
    };

    private static final String[] CAT_SOUNDS = {
            "Meow!", "Meoow!", "Mrow!", "Mrrow!", "Purr...",
            "Mew!", "Miau!", "Nya~", "Mrp!", "Prrrr!",
            "*purrs*", "Hiss!", "Meow meow!", "Mrrp!"
    };

    private static final String[] WOLF_SOUNDS = {
            "Woof!", "Bark!", "Awoo!", "Grrr...", "Arf!",
            "Bow wow!", "Woof woof!", "Arooo!", "*howls*",
            "Grr!", "Ruff!", "Bow-wow!", "*barks*"
    };

    private static final String[] BEAR_SOUNDS = {
            "Grr!", "Roar!", "Grrroar!", "*growls*", "Huff!",
            "Groan!", "Rawr!", "*roars*", "Grumble..."
    };

    // === Other Animal Sounds ===

    private static final String[] RABBIT_SOUNDS = {
            "*sniff sniff*", "*thump*", "*nose twitches*",
            "Eek!", "*squeaks*", "*hop hop*"
    };

    private static final String[] SPIDER_SOUNDS = {
            "Hsss!", "*hisses*", "*clicks mandibles*", "Skreee!",
            "*chitters*", "Sss-sss!", "*legs skitter*", "Tk-tk-tk!",
            "*fangs click*", "Ssss...", "*scuttles*", "Hsk!"
    };

    private static final String[] AXOLOTL_SOUNDS = {
            "*blub*", "*bubbles*", "Blub blub!", "*splashes*",
            "*gurgles*", "Mlem!", "*wiggles*", "Blop!"
    };

    private static final String[] ALLAY_SOUNDS = {
            "*soft hum*", "Eee~", "*chimes*", "*twinkles*",
            "Ee-ee!", "*gentle trill*", "*flutters*", "Mmm~"
    };

    private static final String[] GENERIC_ANIMAL_SOUNDS = {
            "*animal noises*", "*grunts*", "*snorts*",
            "*growls*", "*whines*", "*chitters*"
    };

    /**
     * A non-feral player's message passes through unchanged. For a feral player the text is
     * discarded entirely and only a sound is returned.
     */
    public static String processFeralChat(class_3222 player, String originalMessage) {
        FeralPlayerData data = FeralPlayerData.get(player);

        if (!data.isFeral()) {
            return originalMessage;
        }

        String currentForm = data.getCurrentForm();

        // A feral player with no form set still gets a sound, taken from the generic list.
        if (currentForm == null) {
            return getRandomSound(GENERIC_ANIMAL_SOUNDS);
        }

        // Matching is a case-insensitive substring test checked top to bottom, so the first hit
        // wins; for example "Arctic_Fox" lowers to "arctic_fox" and gets fox sounds, and any form
        // containing "panda" shares the bear list.
        String lowerForm = currentForm.toLowerCase();

        if (lowerForm.contains("fox")) {
            return getRandomSound(FOX_SOUNDS);
        } else if (lowerForm.contains("cat") || lowerForm.contains("ocelot")) {
            return getRandomSound(CAT_SOUNDS);
        } else if (lowerForm.contains("wolf")) {
            return getRandomSound(WOLF_SOUNDS);
        } else if (lowerForm.contains("spider")) {
            return getRandomSound(SPIDER_SOUNDS);
        } else if (lowerForm.contains("axolotl")) {
            return getRandomSound(AXOLOTL_SOUNDS);
        } else if (lowerForm.contains("allay")) {
            return getRandomSound(ALLAY_SOUNDS);
        } else if (lowerForm.contains("bear") || lowerForm.contains("panda")) {
            return getRandomSound(BEAR_SOUNDS);
        } else if (lowerForm.contains("rabbit")) {
            return getRandomSound(RABBIT_SOUNDS);
        } else {
            return getRandomSound(GENERIC_ANIMAL_SOUNDS);
        }
    }

    private static String getRandomSound(String[] sounds) {
        // Picks uniformly by index; nextInt throws on a zero bound, so every sound array passed
        // here must be non-empty.
        return sounds[RANDOM.nextInt(sounds.length)];
    }

    /**
     * A null message counts as not a command rather than throwing.
     */
    public static boolean isCommand(String message) {
        return message != null && message.startsWith("/");
    }

    /**
     * The line reads as ordinary chat, "<name> " followed by the sound, and is sent through the
     * server's player list.
     */
    public static void sendAnimalChat(class_3222 player, String animalSound) {
        class_2561 chatMessage = class_2561
                .method_43470("<" + player.method_5477().getString() + "> ")
                .method_10852(class_2561.method_43470(animalSound));

        player.method_5682().method_3760().method_43514(chatMessage, false);
    }

    /**
     * Output grows with message length: under 10 characters gives one sound, 10–29 gives one or
     * two, 30–59 gives two or three copies, and 60 or more gives baseSound plus 2–4 extra sounds.
     */
    public static String getVariedSound(class_3222 player, String originalMessage, String baseSound) {
        if (originalMessage == null || originalMessage.isEmpty()) {
            return baseSound;
        }

        int messageLength = originalMessage.length();

        if (messageLength < 10) {
            return baseSound;
        } else if (messageLength < 30) {
            if (RANDOM.nextBoolean()) {
                return baseSound + " " + baseSound;
            }
            return baseSound;
        } else if (messageLength < 60) {
            // nextInt(2) yields 0 or 1, so repeats is 1 or 2; a 45-character message drawing 1
            // gives repeats 2, which produces baseSound three times.
            int repeats = 1 + RANDOM.nextInt(2);
            StringBuilder result = new StringBuilder(baseSound);
            for (int i = 0; i < repeats; i++) {
                result.append(" ").append(baseSound);
            }
            return result.toString();
        } else {
            int repeats = 2 + RANDOM.nextInt(3);
            StringBuilder result = new StringBuilder(baseSound);
            for (int i = 0; i < repeats; i++) {
                // Each extra sound is drawn fresh through processFeralChat, so it can differ from
                // baseSound; for a non-feral player that call returns the empty string it was
                // given.
                result.append(" ").append(processFeralChat(player, ""));
            }
            return result.toString();
        }
    }
}
