// bridge is injected by MainActivity's web message listener; the first message hands the app
// its reply proxy, and an otp message fills the code field.
bridge.onmessage = function (event) {
  var message = JSON.parse(event.data);
  if (message.type === 'otp') {
    document.getElementById('code').value = message.code;
  }
};
bridge.postMessage('ready');
