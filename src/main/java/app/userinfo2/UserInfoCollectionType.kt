/*
 * Holds one mutable record that describes a kind of collected personal information, with
 * frequency, purpose, scene and count fields plus a contents set and two final summary strings.
 * Purpose and scene start at -1, while the other ints start at 0.
 */
package app.userinfo2

import androidx.collection.ArraySet

class UserInfoCollectionType {
    /**
     * 获取个人信息的ID
     *
     * @return 个人信息的ID
     */
    @JvmField
    var infoType: Int = 0
    /**
     * 获取个人信息采集频率
     *
     * @return 个人信息采集频率
     */
    @JvmField
    var timeType: Int = 0
    /**
     * 获取个人信息采集目的
     *
     * @return 个人信息采集目的
     */
    @JvmField
    var collectPurpose: Int = -1
    /**
     * 获取个人信息采集场景
     *
     * @return 个人信息采集场景
     */
    @JvmField
    var collectScene: Int = -1
    /**
     * 获取单次采集信息条数
     *
     * @return 单次采集信息条数
     */
    @JvmField
    var count: Int = 0

    @JvmField
    var contents: ArraySet<String>? = null

    @JvmField
    var finalCount: String? = null

    @JvmField
    var finalContents: String? = null


    override fun toString(): String {
        // A null contents prints as null; otherwise its entries are joined inside brackets, as in
        // [a, b].
        return ("UserInfoCollectionTypeData(" +
                "infoType=" + infoType +
                ", timeType=" + timeType +
                ", collectPurpose=" + collectPurpose +
                ", collectScene=" + collectScene +
                ", count=" + count +
                ", finalCount=" + finalCount +
                ", finalContents:" + finalContents +
                ", contents=" + contents?.joinToString(prefix = "[", postfix = "]") +
                ", bundle=null)")
    }
}
