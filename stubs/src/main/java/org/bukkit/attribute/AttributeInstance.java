// Stand-in for Bukkit's AttributeInstance.
package org.bukkit.attribute;

/**
 * Bukkit's AttributeInstance is an interface with modifiers; this keeps only a base value.
 */
public class AttributeInstance {
    private double baseValue = 1;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double value) {
        baseValue = value;
    }
}
