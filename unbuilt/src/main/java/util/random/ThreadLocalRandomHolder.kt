/*
 * Exposes as randomDelegate the Random held by threadRandom, read again on every access rather
 * than cached.
 */
package util.random

import java.util.Random

class ThreadLocalRandomHolder : RandomHolderBase(0) {
    @JvmField
    val threadRandom = ThreadRandomLocal(0)

    override val randomDelegate: Random
        get() {
            return threadRandom.get() as Random
        }
}
