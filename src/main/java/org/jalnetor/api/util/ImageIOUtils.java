/*
 * Decodes image bytes with ImageIO and saves them as "<id>.png" in the working directory,
 * overwriting any existing file.
 */
package org.jalnetor.api.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageIOUtils {
    public static void bytesToPng(int id, byte[] bytes) throws IOException {
        // ImageIO.read returns null when no reader recognizes the bytes, and the write below then
        // fails.
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        File outputFile = new File(id + ".png");
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            ImageIO.write(img, "png", fos);
        }
    }
}
