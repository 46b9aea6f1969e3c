package com.prinelio.datasource.remote.model.basket
