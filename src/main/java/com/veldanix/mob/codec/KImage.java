/*
 * Holds a width-by-height image as a flat byte buffer of four bytes per pixel, stored in R, G, B,
 * A order row by row, and converts between that layout and packed 32-bit ARGB ints. Pixels are
 * addressed either by (x, y) or by a linear index x + y * width. The coordinate methods reduce to
 * the indexed ones or to the same offset math. It can also clone itself with an independent
 * buffer, write itself out with a size prefix, and rotate its rows. Width and height are fixed at
 * construction, and only the buffer contents change.
 */
package com.veldanix.mob.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * A KImage is a 32 bit per pixel RGBA image.
 * <p>
 * The image is implemented as an array of bytes, with each group of 4 bytes (RGBA) implicitly forming a pixel. The
 * first byte (index 0) is the R value, and the last byte (index 3) is the A value.
 * <p>
 * For a KImage with width Width and height Height, the size of the data array containing pixmap data is 4 *
 * Width * Height.
 *
 */
public class KImage implements Cloneable {
  /**
   * Multiplying a pixel index by this gives the byte offset of that pixel's red byte. The buffer
   * order is R, G, B, A even though the name says ARGB.
   */
  private static final int SIZEOF_ARGB_COLOR = 4;

  /*
     Data or "Pixmap" for the image
  */
  private byte[] rgbaColorBuffer;

  /*
     Image dimensions.
  */
  private final int width;
  private final int height;

  /**
   * Create a KImage
   * <p>
   * Creates a KImage with the given width and height. The imagePixelData is a byte array containing
   * pixmap data for the image.
   *
   * @param width
   * @param height
   * @param imagePixelData
   */
  public KImage(int width, int height, byte[] imagePixelData) {
    this.width = width;
    this.height = height;
    // The image keeps its own copy, so later writes to the caller's array do not show in it.
    this.rgbaColorBuffer = Arrays.copyOf(imagePixelData, imagePixelData.length);
  }

  /**
   * Returns the 8 bit alpha portion of the KColor specified by x, y.
   *
   * @param x
   * @param y
   *
   * @return int between 0 and 255 inclusive
   */
  public int getA(int x, int y) {
    // The linear index of (x, y) is x + y * width. For example, (2, 1) in a 10-wide image is pixel
    // 12, whose bytes start at offset 48.
    return getA(x + y * width);
  }

  /**
   * Returns the 8 bit blue portion of the KColor specified by x, y.
   *
   * @param x
   * @param y
   *
   * @return int between 0 and 255 inclusive
   */
  public int getB(int x, int y) {
    return getB(x + y * width);
  }

  /**
   * Returns the 8 bit green portion of the KColor specified by x, y.
   *
   * @param x
   * @param y
   *
   * @return int between 0 and 255 inclusive
   */
  public int getG(int x, int y) {
    return getG(x + y * width);
  }

  /**
   * Returns the 8 bit red portion of the KColor specified by x, y.
   *
   * @param x
   * @param y
   *
   * @return int between 0 and 255 inclusive
   */
  public int getR(int x, int y) {
    return getR(x + y * width);
  }

  /**
   * Sets the pixel specified by x and y to the kColor.
   *
   * @param kColor
   * @param x
   * @param y
   *
   * @throws ArrayIndexOutOfBoundsException if x or y lies beyond this image's width or height
   */
  public void setPixel(KColor kColor, int x, int y) throws ArrayIndexOutOfBoundsException {
    setPixel(kColor.get(), x, y);
  }

  /**
   * Returns the 8 bit alpha (aka transparency) portion of the KColor specified by i.
   *
   * @param i
   *
   * @return int between 0 and 255 inclusive
   */
  public int getA(int i) {
    // Masking with 0xFF turns the signed byte into 0..255. Without it, stored values of 128 and
    // above would come back negative.
    return (rgbaColorBuffer[i * SIZEOF_ARGB_COLOR + 3] & 0xFF);
  }

  /**
   * Returns the 8 bit blue portion of the KColor specified by i.
   *
   * @param i
   *
   * @return int between 0 and 255 inclusive
   */
  public int getB(int i) {
    return (rgbaColorBuffer[i * SIZEOF_ARGB_COLOR + 2] & 0xFF);
  }

  /**
   * Returns the 8 bit green portion of the KColor specified by i.
   *
   * @param i
   *
   * @return int between 0 and 255 inclusive
   */
  public int getG(int i) {
    return (rgbaColorBuffer[i * SIZEOF_ARGB_COLOR + 1] & 0xFF);
  }

  /**
   * Returns the 8 bit red portion of the KColor specified by i.
   *
   * @param i
   *
   * @return int between 0 and 255 inclusive
   */
  public int getR(int i) {
    return (rgbaColorBuffer[i * SIZEOF_ARGB_COLOR] & 0xFF);
  }

  /**
   * Creates and returns a copy of this object.
   *
   * @return A clone of the KImage
   *
   * @throws CloneNotSupportedException
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    KImage clonedImage = null;

    // super.clone copies fields shallowly, so the buffer is replaced with a copy to keep the two
    // images' pixels independent.
    clonedImage = (KImage) super.clone();
    clonedImage.rgbaColorBuffer = Arrays.copyOf(this.rgbaColorBuffer, this.rgbaColorBuffer.length);

    return clonedImage;
  }

  /**
   * Returns pixel i as a 32 bit integer, with alpha in the highest byte followed by red, green
   * and blue.
   *
   * @param i
   *
   * @return The ARGB color as an int
   */
  public int get(int i) {
    int n = i * SIZEOF_ARGB_COLOR;
    // Reorders the stored R, G, B, A bytes into ARGB, so an opaque red pixel stored as FF 00 00 FF
    // returns 0xFFFF0000.
    return ((rgbaColorBuffer[n + 3] & 0xFF) << 24 |
        (rgbaColorBuffer[n] & 0xFF) << 16 |
        (rgbaColorBuffer[n + 1] & 0xFF) << 8 |
        (rgbaColorBuffer[n + 2] & 0xFF));
  }

  /**
   * Returns the height of the image.
   *
   * @return An int representing this image's height
   */
  public int getHeight() {
    return height;
  }

  /**
   * Returns the color at x and y coordinates
   *
   * Returns <code>KColor</code> object representing color of the pixel at location x,y
   *
   * </p>
   * An ArrayOutOfBounds exception is thrown if x or y are not in range
   *
   * @param x
   * @param y
   *
   * @return Pixel KColor at x,y
   *
   * @throws ArrayIndexOutOfBoundsException
   */
  @NotNull
  public KColor getPixel(int x, int y) throws ArrayIndexOutOfBoundsException {
    KColor pixelColor;
    // Rejects any x at or past the width, so an x beyond the row end cannot wrap into the next
    // row.
    if (x + 1 > this.width) {
      throw new ArrayIndexOutOfBoundsException("setPixel(): x value out of bounds: " + x);
    } else if (y + 1 > this.height) {
      throw new ArrayIndexOutOfBoundsException("setPixel(): y value out of bounds: " + x);
    } else {
      /* x is column number, y is row number, buf is stored in (row,column) address. */
      int i = (x + y * this.width) * SIZEOF_ARGB_COLOR; // i is the byte index into the buffer;
      pixelColor = new KColor(this.rgbaColorBuffer[i + 3] & 0xFF, // a
          this.rgbaColorBuffer[i] & 0xFF,     // r
          this.rgbaColorBuffer[i + 1] & 0xFF, // g
          this.rgbaColorBuffer[i + 2] & 0xFF  // b
      );
    }
    return pixelColor;
  }

  /**
   * Returns the byte array containing the pixmap data for this KImage.
   *
   * @return The byte array of pixmap data for this KImage
   */
  public byte[] getRgbaColorBuffer() {
    // Returns the live buffer rather than a copy, so writes through it change this image directly.
    return rgbaColorBuffer;
  }

  /**
   * Returns the width of the image.
   *
   * @return An int representing this image's width
   */
  public int getWidth() {
    return width;
  }

  /**
   * Creates an empty KImage of the given width and height.
   *
   * @param width
   * @param height
   */
  public KImage(int width, int height) {
    this.width = width;
    this.height = height;
    // A new buffer starts all zero, which reads back as transparent black for every pixel.
    rgbaColorBuffer = new byte[width * height * SIZEOF_ARGB_COLOR];
  }

  /**
   * Sets the pixel color at x,y
   * <p>
   * Sets a pixel at x,y to the color specified
   * </p>
   * <p>
   * Warning: ArrayOutOfBounds exceptions can be thrown for x,y
   * </p>
   *
   * @param kColor The color to set the pixel to
   * @param x      The x position of the pixel
   * @param y      The y position of the pixel
   *
   * @throws ArrayIndexOutOfBoundsException
   */
  public void setPixel(int kColor, int x, int y) throws ArrayIndexOutOfBoundsException {
    if (x + 1 > this.width) {
      throw new ArrayIndexOutOfBoundsException("setPixel(): x value out of bounds: " + x);
    } else if (y + 1 > this.height) {
      throw new ArrayIndexOutOfBoundsException("setPixel(): x value out of bounds: " + x);
    } else {
      int i = (x + y * this.width) * SIZEOF_ARGB_COLOR;
      setColor(i, kColor);
    }
  }

  /**
   * @param i
   * @param kColor
   */
  private void setColor(int i, int kColor) {
    // Inverse of get. Red from bits 16-23 goes to byte i, green and blue follow, and alpha from
    // bits 24-31 goes to byte i + 3.
    this.rgbaColorBuffer[i] = (byte) ((kColor >> 16) & 0xff);
    this.rgbaColorBuffer[i + 1] = (byte) ((kColor >> 8) & 0xff);
    this.rgbaColorBuffer[i + 2] = (byte) ((kColor) & 0xff);
    this.rgbaColorBuffer[i + 3] = (byte) ((kColor >> 24) & 0xff);
  }

  /**
   * Writes width and height as 4-byte little-endian ints, each masked to its low 16 bits, followed
   * by the raw pixel bytes. A 320x200 image starts with 40 01 00 00 C8 00 00 00 and is 8 + 256000
   * bytes long.
   */
  public byte[] serialize() {
    ByteBuffer buffer = ByteBuffer.allocate(rgbaColorBuffer.length + (Integer.SIZE / 8) * 2);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    buffer.putInt(width & 0xffff);
    buffer.putInt(height & 0xffff);
    buffer.put(rgbaColorBuffer);
    return buffer.array();
  }

  public void setKColor(int index, KColor kColor) {
    // Unlike setPixel, this takes a linear pixel index with no width or height test, so only the
    // array bounds limit it.
    setColor(index * SIZEOF_ARGB_COLOR, kColor.get());
  }

  /**
   * Rotates rows so that rows from beforeLine onward move to the top and the earlier rows follow
   * them. With height 4 and beforeLine 1, the row order becomes 1, 2, 3, 0. Both halves are copied
   * out first because they are written back into the same array.
   */
  public void swapBeforeLine(int beforeLine) {
    byte[] buffer1 = new byte[beforeLine * width * SIZEOF_ARGB_COLOR];
    byte[] buffer2 = new byte[rgbaColorBuffer.length - beforeLine * width * SIZEOF_ARGB_COLOR];

    System.arraycopy(rgbaColorBuffer, 0, buffer1, 0, buffer1.length);
    System.arraycopy(rgbaColorBuffer, buffer1.length, buffer2, 0, buffer2.length);

    System.arraycopy(buffer2, 0, rgbaColorBuffer, 0, buffer2.length);
    System.arraycopy(buffer1, 0, rgbaColorBuffer, buffer2.length, buffer1.length);
  }
}
