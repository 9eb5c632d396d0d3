/* A Health Connect record type is named by its record class (e.g. StepsRecord::class, the steps record). */
package unnamed

typealias RecordType = kotlin.reflect.KClass<*>
