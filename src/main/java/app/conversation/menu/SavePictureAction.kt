/*
 * Saves a picture message's content to the gallery and shows the result to the user whether or not
 * the save worked.
 */
package app.conversation.menu

import android.net.Uri
import app.conversation.Message2
import app.fenlevia.util.LogUtils
import app.message.model.PictureMessage
import app.photo.PictureSaver

/**
 * 保存图片执行器
 */
class SavePictureAction(
    private val picture: Message2,
    private val menu: MessageContextMenu
) {
    operator fun invoke() {
        // The unchecked cast requires a PictureMessage; any other Message2 throws
        // ClassCastException here.
        val url = Uri.parse((picture as PictureMessage).content)
        val success = PictureSaver.savePictureToGallery(menu.activity, url)
        LogUtils.debug(
            "MessageContextMenu",
            "savePicture: success: $success"
        )
        PictureSaver.showSaveResult(menu.activity, success)
    }
}
