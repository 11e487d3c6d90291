/*
 * Holds a fixed table of snout forms. Each form pairs a texture under textures/snout/ with an
 * opacity, a Species, a Shape and twelve face rectangles, six for the main cuboid and six for the
 * tip. Every public constant is built by make(), which takes pixel arrays in the order front,
 * right, back, left, top, bottom. make() turns each array into a FaceUV holding fractions of a
 * 64-pixel texture, then passes them to the private constructor in a different order. All fields
 * are final and set once during class initialisation, and renderers read them directly, since no
 * lookup or iteration method exists.
 */
package com.daltavik.trueferal.snout.client.render;

import net.minecraft.class_2960;

/**
 * Набор UV-координат 6 граней в пикселях текстуры 64×64 для двух
 * частей модели снаута:
 *   — main — основной кубоид;
 *   — tip  — мякиш.
 *
 * Каждая запись описывает ОДНУ текстуру с её прозрачностью, видом и формой.
 *
 * Порядок массивов, передаваемых в make() для каждой части:
 *   [front, right, back, left, top, bottom]
 * Каждый массив — {u0, v0, u1, v1} в пикселях.
 */
public final class SnoutFormEntry {

    /**
     * The animal family, which picks the snout's idle animations and sounds.
     */
    public enum Species { FOX, WOLF, CAT, BAT, AXOLOTL, SPIDER, GENERIC }

    /** Семейство стилей форм снаута. */
    public enum Shape {
        /** Основной стиль лиса/кошки. */
        STANDARD,
        /** Анубис-волк: удлинённый кубоид. */
        WOLF_LONG,
        /** Летучая мышь. */
        BAT,
        /** Аксолотль. */
        AXOLOTL,
        /** Паук. */
        SPIDER
    }

    /**
     * Прямоугольник UV внутри развёртки 64×64, хранится в долях от размера текстуры.
     * Угол (u0,v0) и противоположный угол (u1,v1).
     */
    public static final class FaceUV {
        /**
         * Fractions of the texture size, not pixels, so a corner on pixel 64 becomes exactly 1.0.
         */
        public final float u0, v0, u1, v1;
        /**
         * Private, so code outside this class gets a FaceUV only through px.
         */
        private FaceUV(float u0, float v0, float u1, float v1) {
            this.u0 = u0; this.v0 = v0; this.u1 = u1; this.v1 = v1;
        }
        /**
         * Divides each pixel coordinate by 64 as a float, with no clamping, sorting or range
         * check, so values outside 0..64 give fractions outside 0..1. Corners keep the order
         * given: the top-face arrays such as {30,53,27,51} yield u1 below u0 and v1 below v0.
         */
        static FaceUV px(int u0, int v0, int u1, int v1) {
            // Worked example: {27,53,30,55} gives u0 0.421875, v0 0.828125, u1 0.46875 and v1
            // 0.859375.
            return new FaceUV(u0 / 64.0f, v0 / 64.0f, u1 / 64.0f, v1 / 64.0f);
        }
    }

    /**
     * Always built by t() in the shown entries, so each one points into the true-feral-addon
     * namespace under textures/snout/.
     */
    public final class_2960 texture;
    /**
     * 0.8 in every entry whose file name ends in _2, and 1.0 in those ending in _3 or _sp. It is
     * stored as given, with no range check.
     */
    public final float phaseOpacity;
    /**
     * Species and shape are chosen independently per entry. Foxes and cats both use
     * Shape.STANDARD, while the Anubis wolf entries pair Species.WOLF with Shape.WOLF_LONG.
     */
    public final Species species;
    public final Shape shape;

    // Части main (передняя, задняя, верхняя, нижняя, левая, правая)
    public final FaceUV mainFront, mainBack, mainTop, mainBottom, mainLeft, mainRight;
    // Части tip (тот же порядок)
    public final FaceUV tipFront, tipBack, tipTop, tipBottom, tipLeft, tipRight;

    /**
     * Takes each part's faces in the order front, back, top, bottom, left, right, which differs
     * from make's order. All twelve face parameters share one type, so passing them positionally
     * in another order would compile and silently swap faces. Only make calls this.
     */
    private SnoutFormEntry(class_2960 tex, float opacity, Species sp, Shape sh,
                           FaceUV mFront, FaceUV mBack, FaceUV mTop, FaceUV mBot, FaceUV mLeft, FaceUV mRight,
                           FaceUV tFront, FaceUV tBack, FaceUV tTop, FaceUV tBot, FaceUV tLeft, FaceUV tRight) {
        // No null checks; each field takes whatever make passes.
        this.texture = tex;
        this.phaseOpacity = opacity;
        this.species = sp;
        this.shape = sh;
        // The six main and six tip fields are assigned one-to-one from the matching parameters.
        // Nothing is copied, because FaceUV has only final fields.
        this.mainFront = mFront; this.mainBack = mBack; this.mainTop = mTop;
        this.mainBottom = mBot; this.mainLeft = mLeft; this.mainRight = mRight;
        this.tipFront = tFront; this.tipBack = tBack; this.tipTop = tTop;
        this.tipBottom = tBot; this.tipLeft = tLeft; this.tipRight = tRight;
    }

    /**
     * Appends the given name to the fixed path prefix without adding an extension, so callers pass
     * the full file name including .png.
     */
    private static class_2960 t(String n) {
        return new class_2960("true-feral-addon", "textures/snout/" + n);
    }

    /**
     * Each array is read at indexes 0 to 3 only. A shorter array or a null array throws, which
     * fails class initialisation, and extra elements are ignored. The axolotl and spider entries
     * pass equal values for main and tip, which yields equal but separate FaceUV objects.
     */
    private static SnoutFormEntry make(
            class_2960 tex, float opacity, Species sp, Shape shape,
            int[] mainFront, int[] mainRight, int[] mainBack, int[] mainLeft, int[] mainTop, int[] mainBot,
            int[] tipFront, int[] tipRight, int[] tipBack, int[] tipLeft, int[] tipTop, int[] tipBot) {
        // Maps make's front, right, back, left, top, bottom arguments into the constructor's
        // front, back, top, bottom, left, right slots. For example, mainRight, the second array
        // here, lands in the sixth main slot of the constructor. Keeping this mapping in line with
        // both signatures is what keeps each rectangle on its named face.
        return new SnoutFormEntry(tex, opacity, sp, shape,
            FaceUV.px(mainFront[0], mainFront[1], mainFront[2], mainFront[3]),
            FaceUV.px(mainBack[0], mainBack[1], mainBack[2], mainBack[3]),
            FaceUV.px(mainTop[0], mainTop[1], mainTop[2], mainTop[3]),
            FaceUV.px(mainBot[0], mainBot[1], mainBot[2], mainBot[3]),
            FaceUV.px(mainLeft[0], mainLeft[1], mainLeft[2], mainLeft[3]),
            FaceUV.px(mainRight[0], mainRight[1], mainRight[2], mainRight[3]),
            FaceUV.px(tipFront[0], tipFront[1], tipFront[2], tipFront[3]),
            FaceUV.px(tipBack[0], tipBack[1], tipBack[2], tipBack[3]),
            FaceUV.px(tipTop[0], tipTop[1], tipTop[2], tipTop[3]),
            FaceUV.px(tipBot[0], tipBot[1], tipBot[2], tipBot[3]),
            FaceUV.px(tipLeft[0], tipLeft[1], tipLeft[2], tipLeft[3]),
            FaceUV.px(tipRight[0], tipRight[1], tipRight[2], tipRight[3]));
    }

    // ─── Реестр форм ─────────────────────────────────────────────────────────

    // 1. familiar_fox_2
    public static final SnoutFormEntry FAMILIAR_FOX_2 = make(
        t("familiar_fox_2.png"), 0.8f, Species.FOX, Shape.STANDARD,
        /* main front */  /* main right */  /* main back */  /* main left */
        new int[]{27,53, 30,55}, new int[]{25,53, 27,55}, new int[]{32,53, 35,55}, new int[]{30,53, 32,55},
        /* main top */   /* main bottom */
      new int[]{30,53, 27,51}, new int[]{33,51, 30,53},
        /* tip front */  /* tip right */    /* tip back */     /* tip left */
        new int[]{61,59, 62,60}, new int[]{60,59, 61,60}, new int[]{63,59, 64,60}, new int[]{62,59, 63,60},
        /* tip top */    /* tip bottom */
        new int[]{61,58, 62,59}, new int[]{63,58, 62,59});

    // 2. familiar_fox_3
    public static final SnoutFormEntry FAMILIAR_FOX_3 = make(
        t("familiar_fox_3.png"), 1.0f, Species.FOX, Shape.STANDARD,
        new int[]{27,53, 30,55}, new int[]{25,53, 27,55}, new int[]{32,53, 35,55}, new int[]{30,53, 32,55},
      new int[]{30,53, 27,51}, new int[]{33,51, 30,53},
        new int[]{28,49, 29,50}, new int[]{27,49, 28,50}, new int[]{30,49, 31,50}, new int[]{29,49, 30,50},
        new int[]{29,49, 28,48}, new int[]{30,48, 29,49});

    // 3. snow_fox_2
    public static final SnoutFormEntry SNOW_FOX_2 = make(
        t("snow_fox_2.png"), 0.8f, Species.FOX, Shape.STANDARD,
        new int[]{27,53, 30,55}, new int[]{25,53, 27,55}, new int[]{32,53, 35,55}, new int[]{30,53, 32,55},
      new int[]{30,53, 27,51}, new int[]{33,51, 30,53},
      new int[]{61,53, 62,54}, new int[]{60,53, 61,54}, new int[]{63,53, 64,54}, new int[]{62,53, 63,54},
      new int[]{61,52, 62,53}, new int[]{63,52, 62,53});

    // 4. snow_fox_3
    public static final SnoutFormEntry SNOW_FOX_3 = make(
        t("snow_fox_3.png"), 1.0f, Species.FOX, Shape.STANDARD,
        new int[]{27,53, 30,55}, new int[]{25,53, 27,55}, new int[]{32,53, 35,55}, new int[]{30,53, 32,55},
      new int[]{30,53, 27,51}, new int[]{33,51, 30,53},
        new int[]{28,49, 29,50}, new int[]{27,49, 28,50}, new int[]{30,49, 31,50}, new int[]{29,49, 30,50},
        new int[]{29,49, 28,48}, new int[]{30,48, 29,49});

    // 5. ocelot_2
    public static final SnoutFormEntry OCELOT_2 = make(
        t("ocelot_2.png"), 0.8f, Species.CAT, Shape.STANDARD,
        new int[]{17,2, 20,4}, new int[]{15,2, 17,4}, new int[]{22,2, 25,4}, new int[]{20,2, 22,4},
      new int[]{20,2, 17,0}, new int[]{23,0, 20,2},
        new int[]{22,6, 23,7}, new int[]{21,6, 22,7}, new int[]{24,6, 25,7}, new int[]{23,6, 24,7},
        new int[]{23,6, 22,5}, new int[]{24,5, 23,6});

    // 6. ocelot_3
    public static final SnoutFormEntry OCELOT_3 = make(
        t("ocelot_3.png"), 1.0f, Species.CAT, Shape.STANDARD,
        new int[]{17,2, 20,4}, new int[]{15,2, 17,4}, new int[]{22,2, 25,4}, new int[]{20,2, 22,4},
      new int[]{20,2, 17,0}, new int[]{23,0, 20,2},
        new int[]{22,6, 23,7}, new int[]{21,6, 22,7}, new int[]{24,6, 25,7}, new int[]{23,6, 24,7},
        new int[]{23,6, 22,5}, new int[]{24,5, 23,6});

    // 7. form_feral_cat_sp
    public static final SnoutFormEntry FERAL_CAT_SP = make(
        t("form_feral_cat_sp.png"), 1.0f, Species.CAT, Shape.STANDARD,
        new int[]{17,2, 20,4}, new int[]{15,2, 17,4}, new int[]{22,2, 25,4}, new int[]{20,2, 22,4},
      new int[]{20,2, 17,0}, new int[]{23,0, 20,2},
        new int[]{22,6, 23,7}, new int[]{21,6, 22,7}, new int[]{24,6, 25,7}, new int[]{23,6, 24,7},
        new int[]{23,6, 22,5}, new int[]{24,5, 23,6});

    // 8. form_anubis_wolf_2 — Анубис-волк
    public static final SnoutFormEntry ANUBIS_WOLF_2 = make(
        t("form_anubis_wolf_2.png"), 0.8f, Species.WOLF, Shape.WOLF_LONG,
        new int[]{27,53, 30,55}, new int[]{24,53, 27,55}, new int[]{33,53, 36,55}, new int[]{30,53, 33,55},
      new int[]{30,53, 27,50}, new int[]{33,50, 30,53},
        new int[]{28,49, 29,50}, new int[]{27,49, 28,50}, new int[]{30,49, 31,50}, new int[]{29,49, 30,50},
        new int[]{29,49, 28,48}, new int[]{30,48, 29,49});

    // 9. form_anubis_wolf_3 — Анубис-волк
    public static final SnoutFormEntry ANUBIS_WOLF_3 = make(
        t("form_anubis_wolf_3.png"), 1.0f, Species.WOLF, Shape.WOLF_LONG,
        new int[]{27,53, 30,55}, new int[]{24,53, 27,55}, new int[]{33,53, 36,55}, new int[]{30,53, 33,55},
      new int[]{30,53, 27,50}, new int[]{33,50, 30,53},
        new int[]{28,49, 29,50}, new int[]{27,49, 28,50}, new int[]{30,49, 31,50}, new int[]{29,49, 30,50},
        new int[]{29,49, 28,48}, new int[]{30,48, 29,49});

    // 10. form_bat_2 — Летучая мышь
    public static final SnoutFormEntry BAT_2 = make(
        t("form_bat_2.png"), 0.8f, Species.BAT, Shape.BAT,
        new int[]{18,33, 20,34}, new int[]{15,33, 18,34}, new int[]{23,33, 25,34}, new int[]{20,33, 23,34},
      new int[]{20,33, 18,30}, new int[]{22,30, 20,33},
        new int[]{20,26, 21,27}, new int[]{19,26, 20,27}, new int[]{22,26, 23,27}, new int[]{21,26, 22,27},
        new int[]{21,26, 20,25}, new int[]{22,25, 21,26});

    // 11. form_bat_3 — Летучая мышь
    public static final SnoutFormEntry BAT_3 = make(
        t("form_bat_3.png"), 1.0f, Species.BAT, Shape.BAT,
        new int[]{18,33, 20,34}, new int[]{15,33, 18,34}, new int[]{23,33, 25,34}, new int[]{20,33, 23,34},
      new int[]{20,33, 18,30}, new int[]{22,30, 20,33},
        new int[]{20,26, 21,27}, new int[]{19,26, 20,27}, new int[]{22,26, 23,27}, new int[]{21,26, 22,27},
        new int[]{21,26, 20,25}, new int[]{22,25, 21,26});

    // 12. form_axolotl_2 — Аксолотль. Мякиш использует те же UV, что и main.
    public static final SnoutFormEntry AXOLOTL_2 = make(
        t("form_axolotl_2.png"), 0.8f, Species.AXOLOTL, Shape.AXOLOTL,
        new int[]{8,56, 16,64}, new int[]{0,56, 8,64}, new int[]{24,56, 32,64}, new int[]{16,56, 24,64},
      new int[]{16,56, 8,48}, new int[]{24,48, 16,56},
        new int[]{8,56, 16,64}, new int[]{0,56, 8,64}, new int[]{24,56, 32,64}, new int[]{16,56, 24,64},
        new int[]{16,56, 8,48}, new int[]{24,48, 16,56});

    // 13. form_axolotl_3 — Аксолотль. Мякиш использует те же UV, что и main.
    public static final SnoutFormEntry AXOLOTL_3 = make(
        t("form_axolotl_3.png"), 1.0f, Species.AXOLOTL, Shape.AXOLOTL,
        new int[]{8,56, 16,64}, new int[]{0,56, 8,64}, new int[]{24,56, 32,64}, new int[]{16,56, 24,64},
      new int[]{16,56, 8,48}, new int[]{24,48, 16,56},
        new int[]{8,56, 16,64}, new int[]{0,56, 8,64}, new int[]{24,56, 32,64}, new int[]{16,56, 24,64},
        new int[]{16,56, 8,48}, new int[]{24,48, 16,56});

    // 14. form_spider_2 — Паук
    public static final SnoutFormEntry SPIDER_2 = make(
        t("form_spider_2.png"), 0.8f, Species.SPIDER, Shape.SPIDER,
        new int[]{56,48, 58,51}, new int[]{54,48, 56,51}, new int[]{60,48, 62,51}, new int[]{58,48, 60,51},
      new int[]{56,46, 58,48}, new int[]{58,46, 60,48},
        new int[]{56,48, 58,51}, new int[]{54,48, 56,51}, new int[]{60,48, 62,51}, new int[]{58,48, 60,51},
        new int[]{56,46, 58,48}, new int[]{58,46, 60,48});

    // 15. form_spider_3 — Паук
    public static final SnoutFormEntry SPIDER_3 = make(
        t("form_spider_3.png"), 1.0f, Species.SPIDER, Shape.SPIDER,
        new int[]{27,2, 29,6}, new int[]{26,2, 27,6}, new int[]{30,2, 32,6}, new int[]{29,2, 30,6},
        new int[]{27,1, 29,2}, new int[]{29,1, 31,2},
        new int[]{27,2, 29,6}, new int[]{26,2, 27,6}, new int[]{30,2, 32,6}, new int[]{29,2, 30,6},
        new int[]{27,1, 29,2}, new int[]{29,1, 31,2});
}
