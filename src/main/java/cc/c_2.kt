package cc

/**
 * Joins both a_2 interfaces under one type with the same R.
 */
interface c_2<R> : a_2<R>, kb.a_2<R> {

}
