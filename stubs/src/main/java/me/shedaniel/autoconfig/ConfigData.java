// Stand-in for Cloth Config's ConfigData: marker for AutoConfig config classes, with a post-load hook.
package me.shedaniel.autoconfig;

public interface ConfigData {
    /** Called after the config has been loaded from disk; override to fix up values. */
    default void validatePostLoad() {
    }
}
