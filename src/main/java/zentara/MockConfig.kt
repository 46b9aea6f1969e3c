package zentara

/**
 * qualifiedName is null for anonymous or local classes, so the default lambda throws for them.
 */
class MockConfig(
    // By default mocks live in a "mocks" package next to the mocked view's package
    val mockPackage: (mockedView: Any) -> String = { mockedView ->
        mockedView::class.qualifiedName!!.substringBeforeLast(".") + ".mocks"
    },
    val customTypePrinters: List<CustomTypePrinter<*>> = emptyList()
)
