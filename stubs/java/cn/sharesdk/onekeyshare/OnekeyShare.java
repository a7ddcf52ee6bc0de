// Stand-in for ShareSDK's OnekeyShare (not served; sharing goes through that service): collects
// what would be shared and show() tells the user the title, text and link in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private Bitmap imageData;
    private String url;
    private String site;

    /**
     * Does nothing here; ShareSDK turns off client SSO for authorization.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Only a Toast here; ShareSDK opens a panel for picking a platform to share to.
     */
    public void show(Context context) {
        StringBuilder message = new StringBuilder("分享");
        for (String part : new String[]{site, title, text, url != null ? url : titleUrl, imageUrl}) {
            if (part != null) {
                message.append('\n').append(part);
            }
        }
        if (imageData != null) {
            message.append("\n[图片 ").append(imageData.getWidth()).append('x').append(imageData.getHeight()).append(']');
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
