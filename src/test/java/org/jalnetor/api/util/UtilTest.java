/*
 * Tests FileRequest path building, ImageIOUtils.bytesToPng and the natural order of Match.
 * bytesToPng writes to the working directory under the id followed by .png, and every test deletes
 * that file afterwards.
 */
package org.jalnetor.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.jalnetor.api.io.fs.FileRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UtilTest {
    private static final int IMAGE_ID = 987654;
    /**
     * This name has to match the file bytesToPng writes for IMAGE_ID, or the read and the cleanup
     * would miss it.
     */
    private final File png = new File(IMAGE_ID + ".png");

    @AfterEach
    void removePng() {
        png.delete();
    }

    @Test
    void fileRequestPutsTheSeparatorAfterEachDirectory() {
        // The separator comes from the default file system, so the expected path holds on any
        // platform.
        String sep = FileSystems.getDefault().getSeparator();
        String path = new FileRequest.FileRequestBuilder().getDirectory("data").getDirectory("items").getFile("a.txt")
                .build().getFileRequest();
        assertEquals("data" + sep + "items" + sep + "a.txt", path);
    }

    @Test
    void imageBytesBecomeAPngNamedAfterTheId() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 3 by 2 image is encoded as BMP, so the PNG read back can only have that size if
        // bytesToPng decoded the bytes and wrote them out again.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "bmp", bytes);

        ImageIOUtils.bytesToPng(IMAGE_ID, bytes.toByteArray());

        BufferedImage written = ImageIO.read(png);
        assertEquals(3, written.getWidth());
        assertEquals(2, written.getHeight());
    }

    @Test
    void unreadableImageBytesThrow() {
        // Three bytes that no image reader recognises cause an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ImageIOUtils.bytesToPng(IMAGE_ID, new byte[] {1, 2, 3}));
    }

    @Test
    void sortingPutsTheHighestScoreFirst() {
        // The scores are 2, 9 and 5, and sorting gives b, c, a, so Match orders by score from
        // highest to lowest.
        List<Match> matches = new ArrayList<>(List.of(new Match("a", 2), new Match("b", 9), new Match("c", 5)));
        Collections.sort(matches);
        assertEquals(List.of("b", "c", "a"), matches.stream().map(Match::getItem).toList());
    }
}
