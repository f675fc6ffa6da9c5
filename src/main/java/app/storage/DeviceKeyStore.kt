/*
 * Keeps one nullable duid string in a lazily created, synchronized shared instance.
 */
package app.storage

class DeviceKeyStore {
    var duid: String? = null

    companion object{
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            DeviceKeyStore()
        }
    }
}
