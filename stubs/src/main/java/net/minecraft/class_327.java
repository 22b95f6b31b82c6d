// Stand-in for Minecraft 1.21.1 TextRenderer (class_327): every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }

    public String method_27523(String text, int width) {
        return text.length() * 6 <= width ? text : text.substring(0, width / 6);
    }
}
