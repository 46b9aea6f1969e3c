/*
 * canPrint chooses a printer for a value, printInstance renders it, and processImports adjusts the
 * imports.
 */
package zentara

interface CustomTypePrinter<T> {
    fun processImports(imports: MutableList<String> ): MutableList<String>
    fun canPrint(obj: Any): Boolean
    fun printInstance(instance: T, generateConstructor: (Any) -> String ): String
}
