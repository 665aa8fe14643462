// Stands in for the OpenStreetMap tile server (tile.openstreetmap.org): every /{z}/{x}/{y}.png is the same
// plain light tile, data/tile.png.
package stubs

import com.sun.net.httpserver.HttpExchange

class TileStub : Stub() {
    private val tile = dataFile("tile.png").readBytes()

    override fun handle(ex: HttpExchange) {
        if (Regex("""/\d+/\d+/\d+\.png""").matches(ex.requestURI.path)) ex.send(200, tile, "image/png")
        else ex.send(404, "Not found".toByteArray(), "text/plain")
    }
}
