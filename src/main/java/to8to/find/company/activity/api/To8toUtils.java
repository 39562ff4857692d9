/*
 * Identifies an image format from the first bytes of its data and maps it to a file suffix and a
 * MIME type.
 */
package to8to.find.company.activity.api;

public abstract class To8toUtils {
    /**
     * A private constructor on an abstract class blocks both direct creation and outside
     * subclasses, leaving only the static methods.
     */
    private To8toUtils() {

    }

    public static String getFileSuffix(final byte[] imgeByte) {
        String fileSuffix = null;
        // 根据文件头的魔数判断图片类型

        if (imgeByte != null && imgeByte.length >= 10) {
            if (imgeByte[0] == 'G' && imgeByte[1] == 'I' && imgeByte[2] == 'F') {
                fileSuffix = "GIF";
            } else if (imgeByte[1] == 'P' && imgeByte[2] == 'N'
                    && imgeByte[3] == 'G') {
                fileSuffix = "PNG";
            } else if (imgeByte[6] == 'J' && imgeByte[7] == 'F'
                    && imgeByte[8] == 'I' && imgeByte[9] == 'F') {
                fileSuffix = "JPG";
            } else if (imgeByte[0] == 'B' && imgeByte[1] == 'M') {
                fileSuffix = "BMP";
            }
        }
        return fileSuffix;
    }

    public static String getMimeType(final byte[] imgeByte) {
        // Falls back to this default whenever getFileSuffix returns null, for example with an
        // 8-byte array.
        String mimeType = "application/octet-stream";
        String fileSuffix = getFileSuffix(imgeByte);
        if ("JPG".equals(fileSuffix)) {
            mimeType = "image/jpeg";
        } else if ("GIF".equals(fileSuffix)) {
            mimeType = "image/gif";
        } else if ("PNG".equals(fileSuffix)) {
            mimeType = "image/png";
        } else if ("BMP".equals(fileSuffix)) {
            mimeType = "image/bmp";
        }
        return mimeType;
    }
}
