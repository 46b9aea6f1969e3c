package com.prinelio.app.layers.entities.offers
