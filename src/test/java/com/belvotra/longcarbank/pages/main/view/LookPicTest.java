/*
 * Opens the picture viewer on a URL picture served by a small local HTTP server and checks that
 * the delete button is hidden, the downloaded image is shown and the close button finishes the
 * screen.
 */
package com.belvotra.longcarbank.pages.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class LookPicTest extends AppTest {

    @Test
    public void urlPictureIsShownWithoutDelete() throws Exception {
        // a picture host beside the replacement backend, serving one PNG
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 30 PNG is encoded in memory. Its width is the value checked once the
        // picture loads.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer pics = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app-server.example"), 0), 0);
        pics.createContext("/wareh/W001/1028137.png", ex -> {
            // The content length is the encoded size, so the client reads exactly the PNG bytes.
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) { os.write(png.toByteArray()); }
        });
        pics.start();
        try {
            // as the warehouse detail opens a photo: type 3 and the picture's URL
            Intent intent = new Intent(context(), CJ_LookPicActivity.class)
                    .putExtra(DishConstant.LookPicType, 3)
                    .putExtra(DishConstant.LookPicPath, "http://app-server.example:" + pics.getAddress().getPort() + "/wareh/W001/1028137.png");
            CJ_LookPicActivity look = open(intent);
            // With type 3 the delete button is gone.
            assertEquals(View.GONE, look.findViewById(R.id.button_lookPicDelete).getVisibility());
            ImageView pic = look.findViewById(R.id.imageView_lookPicCheck);
            // The image arrives from a background download, so it is polled.
            waitFor(() -> pic.getDrawable() != null);
            // The drawable's width matches the served image, showing that it came from this
            // server.
            assertEquals(40, pic.getDrawable().getIntrinsicWidth());
            click(look.findViewById(R.id.imageBtn_lookPicClose));
            assertTrue(look.isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            pics.stop(0);
        }
    }
}
