/*
 * Holds one static, empty-bodied call that accepts a QNCloudUtil result listener.
 */
package cloud.zallario;

import com.calbemex.cxlp.ttwq.util.QNCloudUtil;

public final class PicUploadHelper {
    public static void postPicResult(QNCloudUtil.PostPicResultListener listener) {
    }
}
