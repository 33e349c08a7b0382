package ps.bitcoinminingsplayer.app;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a URL into a file in the app's internal files directory.
 */
public class Parcer {

    /**
     * Returns true only when the whole stream was copied; any exception returns false and keeps
     * the previous file.
     */
    public boolean downloadFile(String urlStringPath, Context contex,String fileName) {

        try {
            URL url = new URL(NetworkService.serverUrl(urlStringPath));
            URLConnection connection = url.openConnection();
            // Timeouts in milliseconds: 5 s per read, 10 s to connect.
            connection.setReadTimeout(1000 * 5);
            connection.setConnectTimeout(1000 * 10);
            InputStream inputStream = connection.getInputStream();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 5);
            File dir = contex.getFilesDir();
            File fileJson = new File(dir, fileName);



            // The new data goes to a file of its own that takes the old file's place only once
            // the whole stream was copied, so a failed download keeps the previous copy.
            File partJson = new File(dir, fileName + ".part");
            // Both streams are closed also when the copy fails.
            try (bufferedInputStream; FileOutputStream out = new FileOutputStream(partJson)) {
                byte[] bufferBytes = new byte[1024 * 5];
                int readlength;

                while ((readlength = bufferedInputStream.read(bufferBytes)) != -1) {
                    out.write(bufferBytes, 0, readlength);
                }
                out.flush();
            }
            return partJson.renameTo(fileJson);

        } catch (Exception e) {

            e.printStackTrace();
            return  false;
        }

    }
}
