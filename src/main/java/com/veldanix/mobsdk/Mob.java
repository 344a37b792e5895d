/*
 * Command-line entry point that prints the identity, module and version strings from the Config
 * singleton, then prints a Mob instance, whose toString reports that same identity string.
 */
package com.veldanix.mobsdk;

public class Mob {
    /**
     * Main entry point.
     * @param args	string arguments
     */
    static public void main(String[] args) {
        final Mob mob = new Mob();
        System.out.println("who am i: " + Config.getInstance().whoAmI());
        System.out.println("module  : " + Config.getInstance().module());
        System.out.println("version : " + Config.getInstance().version());
        System.out.println("Moto    : " + mob);
    }

    @Override
    public String toString() {
        return Config.getInstance().whoAmI();
    }
}
