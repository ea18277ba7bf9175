/* Stand-in for BGA QRCode's ZXingView: the scanner view (see QRCodeView) that also decodes a picture file with ZXing and hands the text to the delegate. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes the picture off the main thread; a found code goes to Delegate.onScanQRCodeSuccess
     * on the main thread.
     */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = QRCodeDecoder.syncDecodeQRCode(picturePath);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
