package com.prinelio.app.layers.entities.basket.remote
